/*
 * Declares three constants, CONTAINS, MATCH and IGNORE, with no fields or behavior.
 */
package pelsario.exquests.data.quests.entries

enum class NBTType {
    CONTAINS,
    MATCH,
    IGNORE
}
