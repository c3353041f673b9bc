package app.viewability

import com.iab.omid.library.datazoomio.adsession.media.VastProperties

internal object OmVastMapper {
    /**
     * Converts OMVastProperties into a Vast Properties Object.
     - [vastProperties] VAST properties (e.g. skippability etc).
     * @return Vast Properties Object used by Open Measurement SDK
     */
    fun toVastProperties(vastProperties: OMVastProperties): VastProperties = createVastProperties(vastProperties)

    /**
     * skipOffset is used only for skippable media. The position string goes through
     * VastPositionMapper in both branches.
     */
    private fun createVastProperties(properties: OMVastProperties): VastProperties =
        if (properties.skipAble)
            VastProperties.createVastPropertiesForSkippableMedia(
                properties.skipOffset,
                properties.autoStart, VastPositionMapper.parsePosition(properties.position)
            )
        else
            VastProperties.createVastPropertiesForNonSkippableMedia(
                properties.autoStart,
                VastPositionMapper.parsePosition(properties.position)
            )
}
