/*
 * Shared editor state: entries being moved in insertion order, categories being moved, and the
 * selected quests.
 */
package pelsario.exquests.client.gui.quests

import java.util.HashSet
import java.util.LinkedHashSet

import pelsario.exquests.data.ICategoryEntry
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest

object EditorVars {
  var currentMoving = LinkedHashSet<ICategoryEntry>()
  var currentCategoriesMoving = HashSet<Category>()
  val selected = HashSet<Quest>()
}
