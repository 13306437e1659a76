package org.selvero.jmessageapp

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.backendless.Backendless
import com.google.firebase.iid.FirebaseInstanceId
import org.selvero.jmessageapp.di.component.ApplicationComponent
import org.selvero.jmessageapp.di.component.DaggerApplicationComponent

class MyApplication : Application() {

    companion object{
        lateinit var appComponent: ApplicationComponent
    }


    override fun onCreate() {
        super.onCreate()

        // The component must exist before any reader of appComponent, including the repository
        // call below.
        appComponent = DaggerApplicationComponent.factory(). create(this)
        initBackendless()

        fetchToken()

        appComponent.repository.checkForUpdate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so secondary dex classes are loaded before the
        // component is built.
        MultiDex.install(this)
    }

    fun initBackendless() {
        // The SDK takes its server address only once initApp has run. The address is a setting, so
        // that tests and local runs can point it elsewhere.
        Backendless.initApp( this, "YOUR_APPLICATION_ID", "YOUR_API_KEY" );
        Backendless.setUrl(System.getProperty("backendless.url", "https://api.backendless.com"));


    }

    fun fetchToken() {
        // The token arrives asynchronously; the result is only logged.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TokenLogger.instance)

    }
}
