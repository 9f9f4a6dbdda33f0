package lf

/** The wait-free detail page's repository, as another version names it: the app's comic repository holds its calls. */
typealias WaitFreeDetailRepository = app.comic.read.ComicApiRepository
