package com.talrovia.patient.chat;

import io.rong.imkit.model.ProviderTag;

/**
 * Shown as a centred tip with no portrait beside it.
 */
@ProviderTag(messageContent = TipGiveMessage.class, showPortrait = false, centerInHorizontal = true)
public class TipGiveMessageItemProvider extends TipMessageItemProvider<TipGiveMessage> {
}
