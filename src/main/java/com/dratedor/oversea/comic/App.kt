package com.dratedor.oversea.comic

import pay.PayManager
import android.app.Application
import android.content.Context
import android.os.Vibrator
import A6.SingletonComponentImpl
import app.comic.task.LoginUtils
import app.collections.ActivityTracker
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.database.DBManager
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import sdk.SdkInitializer

/**
 * The application: holds the process-wide instance, and on create starts what the rest of the app
 * reads without starting it (Firebase, the API client, the database, activity tracking, the
 * vibrator for switches).
 * Library manifests are not merged in this build, so FirebaseApp is initialised here from the app's
 * own resources, as FirebaseInitProvider would, and the Facebook SDK as FacebookInitProvider would
 * (the home screen asks it for the app id and executor of its deferred app-link fetch).
 * It holds the DI graph's root (SingletonComponentImpl), as Hilt's generated application base does:
 * the Hilt activities and fragments reach their components and view-model factory through it.
 */
class App : Application(), GeneratedComponentManagerHolder {

    private val componentManager = ApplicationComponentManager { SingletonComponentImpl(this) }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    fun context(): Context = this

    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
        SdkInitializer.initialize(this, true)
        RetrofitClient.init()
        PayManager.init(this)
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
