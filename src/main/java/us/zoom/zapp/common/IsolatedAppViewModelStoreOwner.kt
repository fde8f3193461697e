package us.zoom.zapp.common

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * Every ViewModel created through this owner receives the same appInst, either through its
 * constructor or through the creation extras under IsolatedAppInst.key.
 */
class IsolatedAppViewModelStoreOwner(private val appInst: IsolatedAppInst) : ViewModelStoreOwner,
    HasDefaultViewModelProviderFactory {

    companion object {
        @JvmField
        val STABLE_VERSION = 8
    }

    override val viewModelStore = ViewModelStore()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory = object :
        ViewModelProvider.Factory {

        // Prefers a constructor taking the app instance, otherwise falls back to the no-arg one.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Matches a constructor with exactly one parameter whose type is IsolatedAppInst or a
            // subtype of it. When several match, the first one listed is used.
            val appInstConstructor = modelClass.constructors.firstOrNull {
                it.parameterTypes.let { paramTypes ->
                    paramTypes.size == 1 && IsolatedAppInst::class.java.isAssignableFrom(
                        paramTypes[0]
                    )
                }
            }

            // If neither kind of constructor exists, first() throws NoSuchElementException. The
            // result is cast unchecked to T.
            return (appInstConstructor?.newInstance(
                appInst
            ) ?: modelClass.constructors.first { ctr -> ctr.parameterTypes.isEmpty() }
                .newInstance()) as T
        }
    }

    /**
     * Factories that read creation extras can fetch appInst by key instead of by constructor.
     */
    override val defaultViewModelCreationExtras = MutableCreationExtras().apply {
        set(IsolatedAppInst.key, appInst)
    }

    fun getIsolatedAppInst(): IsolatedAppInst {
        return appInst
    }
}
