package model

import android.app.Activity
import java.lang.ref.WeakReference

/** Holds the activity that started a pay without keeping it alive. */
class ActivityReference(activity: Activity) : WeakReference<Activity>(activity)
