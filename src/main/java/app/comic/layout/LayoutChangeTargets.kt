package app.comic.layout

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.navigation.NavigationBarItemView

// The library fields that LayoutChangeDispatcher's kinds 1 and 2 read, through the libraries'
// public API: a navigation bar item's icon and badge, and the search view's query field, its
// plate, the query field's drop-down anchor and whether the view is iconified by default.

val NavigationBarItemView.anchorView: View
    get() = findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view)

val NavigationBarItemView.badgeDrawable: BadgeDrawable?
    get() = badge

fun BadgeDrawable.updateAnchor(anchor: View, parent: FrameLayout?) = updateBadgeCoordinates(anchor, parent)

val SearchView.chuugoku: AutoCompleteTextView
    get() = findViewById(androidx.appcompat.R.id.search_src_text)

val SearchView.annzuno: View
    get() = findViewById(androidx.appcompat.R.id.search_plate)

val SearchView.d: View
    get() = findViewById(chuugoku.dropDownAnchor)

val SearchView.s: Boolean
    get() = isIconfiedByDefault
