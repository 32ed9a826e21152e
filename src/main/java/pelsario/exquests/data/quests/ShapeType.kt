package pelsario.exquests.data.quests

enum class ShapeType {
    SQUARE, RSQUARE, DIAMOND,
    PENTAGON, HEXAGON, OCTAGON,
    GEAR, HEART, CIRCLE
}
