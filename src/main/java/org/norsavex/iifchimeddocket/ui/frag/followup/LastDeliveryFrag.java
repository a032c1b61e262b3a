package org.norsavex.iifchimeddocket.ui.frag.followup;

/**
 * Last delivery follow-up page.
 */
public class LastDeliveryFrag extends FollowUpPageFrag {
}
