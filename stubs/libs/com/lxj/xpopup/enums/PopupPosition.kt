// Stand-in for XPopup's side enum (com.lxj.xpopup.enums.PopupPosition), written from the project's calls.
package com.lxj.xpopup.enums

enum class PopupPosition { Left, Right }
