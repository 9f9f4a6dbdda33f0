package com.dratedor.oversea.comic

import android.app.Application
import android.content.Context
import android.os.Vibrator
import app.comic.task.LoginUtils
import app.collections.ActivityTracker
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.database.DBManager
import com.google.firebase.FirebaseApp

/**
 * The application: holds the process-wide instance, and on create starts what the rest of the app
 * reads without starting it (Firebase, the API client, the database, activity tracking, the
 * vibrator for switches).
 * Library manifests are not merged in this build, so FirebaseApp is initialised here from the app's
 * own resources, as FirebaseInitProvider would.
 */
class App : Application() {

    fun context(): Context = this

    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
        RetrofitClient.init()
        DBManager.init()
        registerActivityLifecycleCallbacks(ActivityTracker())
        LoginUtils.vibrator = getSystemService(Vibrator::class.java)
    }

    companion object {
        @JvmStatic
        lateinit var instance: App

        @JvmStatic
        val application: Application get() = instance
    }
}
