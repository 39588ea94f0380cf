package com.talrovia.patient.chat;

import io.rong.imkit.model.ProviderTag;

/**
 * Rendered as a centred tip without a portrait; layout and binding match the give-tip provider.
 */
@ProviderTag(messageContent = TipSpaceMessage.class, showPortrait = false, centerInHorizontal = true)
public class TipSpaceMessageItemProvider extends TipMessageItemProvider<TipSpaceMessage> {
}
