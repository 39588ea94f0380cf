package com.talrovia.patient.chat;

import io.rong.imkit.model.ProviderTag;

/**
 * Shows the ConsultCloseMessage tip text centred, with no portrait.
 */
@ProviderTag(messageContent = ConsultCloseMessage.class, showPortrait = false, centerInHorizontal = true)
public class ConsultCloseMessageItemProvider extends TipMessageItemProvider<ConsultCloseMessage> {
}
