package app.cache.bridge

import java.security.Provider
import java.security.Security

// Changes the JVM's list of security providers, which the provider-list API returns. Only the
// providers added here are moved or removed, so the JVM's own stay usable.
class ProviderHelper {
    private class ScriptProvider(name: String) : Provider(name, "1.0", name)

    private fun name(params: Array<Any?>): String? = params.getOrNull(0) as? String

    private fun position(params: Array<Any?>): Int = (params.getOrNull(1) as? Number)?.toInt() ?: 1

    private fun added(name: String?): Provider? = name?.let { Security.getProvider(it) as? ScriptProvider }

    // Adds a provider named params[0] at the end of the list.
    fun applyOne(params: Array<Any?>) {
        name(params)?.let { Security.addProvider(ScriptProvider(it)) }
    }

    // Inserts a provider named params[0] at the position in params[1], from 1.
    fun applyTwo(params: Array<Any?>) {
        name(params)?.let { Security.insertProviderAt(ScriptProvider(it), position(params)) }
    }

    // Removes the added provider named params[0].
    fun applyThree(params: Array<Any?>) {
        added(name(params))?.let { Security.removeProvider(it.name) }
    }

    // Moves the added provider named params[0] to the position in params[1].
    fun applyFour(params: Array<Any?>) {
        val provider = added(name(params)) ?: return
        Security.removeProvider(provider.name)
        Security.insertProviderAt(provider, position(params))
    }

    // Removes every provider added here.
    fun applyFive() {
        Security.getProviders().filterIsInstance<ScriptProvider>().forEach { Security.removeProvider(it.name) }
    }
}
