/*
 * Keeps the config DTOs keyed by their ConfigId string and publishes each stored config to
 * collectors. putConfig both saves the DTO and emits its mapped model on a shared flow. getConfig
 * maps the saved DTO afresh on every call, so callers never receive a cached model.
 */
package app.metadata

import model.ConfigDto
import io.datazoom.sdk.model.ConfigModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.logging.Logger4

class ConfigRepository: ConfigStore {
    private val configs = hashMapOf<String, ConfigDto>()
    /**
     * Replay of one lets a collector that subscribes late still receive the most recently put
     * config.
     */
    private val configFlow = MutableSharedFlow<ConfigModel?>(replay = 1)
    private val sharedConfigFlow = configFlow.asSharedFlow()

    override fun putConfig(configId: ConfigId, configDto: ConfigDto): Boolean {
        configs[configId.configId] = configDto
        val configModel = ConfigMapper.toModel(configDto)
        // The DTO is already saved, so the result reports only whether the model was emitted;
        // tryEmit returns false when emitting would have to suspend.
        return configFlow.tryEmit(configModel)
    }

    override fun getConfigFlow(): SharedFlow<ConfigModel?> {
        return sharedConfigFlow
    }

    override fun getConfig(configId: ConfigId): ConfigModel? {
        return configs[configId.configId]?.let { configDto ->
            ConfigMapper.toModel(configDto)
        } ?: run {
            // A missing id logs on every lookup, and the return exits getConfig itself with null.
            Logger4.getInstance().log("Config not found, system wont work properly")
            return null
        }
    }
}
