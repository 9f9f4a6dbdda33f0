/*
 * Captures the type List<Chapter> so that Gson can decode chapter-list JSON.
 */
package com.dratedor.oversea.comic.ui.read

import com.google.gson.reflect.TypeToken
import com.dratedor.oversea.comic.model.Chapter

class ChapterListTypeToken : TypeToken<List<Chapter>>()
