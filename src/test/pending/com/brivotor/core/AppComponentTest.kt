package com.brivotor.core

import androidx.lifecycle.ViewModelProvider
import app.di.AppModule
import app.menu.GlobalsViewModel
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app starts with its component: MainActivity's fields and its view models come from it. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    @Test
    fun activityIsInjectedAndViewModelsComeFromTheComponent() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, App.instance)
        val component = app.generatedComponent() as AppModule

        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        assertSame(component.playbackUiState(), activity.globals)
        assertSame(component.podcastPlayerHolder.get(), activity.podcastPlayerManager)

        // The activity's default factory is Hilt's: the view model is built by ComponentModule.
        val globals = ViewModelProvider(activity)[GlobalsViewModel::class.java]
        assertSame(activity.globals, globals.uiState)
    }
}
