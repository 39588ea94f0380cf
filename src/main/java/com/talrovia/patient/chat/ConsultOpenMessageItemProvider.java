package com.talrovia.patient.chat;

import io.rong.imkit.model.ProviderTag;

/**
 * Shows the ConsultOpenMessage tip text centred, with no portrait.
 */
@ProviderTag(messageContent = ConsultOpenMessage.class, showPortrait = false, centerInHorizontal = true)
public class ConsultOpenMessageItemProvider extends TipMessageItemProvider<ConsultOpenMessage> {
}
