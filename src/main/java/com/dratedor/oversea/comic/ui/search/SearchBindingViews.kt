package com.dratedor.oversea.comic.ui.search

import androidx.constraintlayout.widget.Group
import app.binding.SearchBinding

// The search layout's sections under the names SearchActivity.setViewState uses. Each title sits
// in its section's group, so showing or hiding the title is showing or hiding that group.

val SearchBinding.historyGroup: Group get() = layoutSearchHistory
val SearchBinding.historyTitle: Group get() = layoutSearchHistory
val SearchBinding.hotGroup: Group get() = layoutSearchHot
// The no-result line above the hot words: only the no-result state shows it.
val SearchBinding.hotTitle: android.view.View get() = emptyText
val SearchBinding.resultGroup: Group get() = emptyGroup
