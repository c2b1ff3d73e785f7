package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/*
* Koin module providing the ContentResolver of the Android context.
*/
object ContentResolverModule {
    val appModule = module {
        // One shared ContentResolver, taken from the Koin Android context.
        single {
            androidContext().contentResolver }
    }
}
