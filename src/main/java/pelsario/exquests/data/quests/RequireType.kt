package pelsario.exquests.data.quests

enum class RequireType {
    ALL_COMPLETED, ALL_STARTED,
    ONE_COMPLETED, ONE_STARTED
}
