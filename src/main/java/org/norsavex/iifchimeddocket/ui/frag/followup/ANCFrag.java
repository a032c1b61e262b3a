package org.norsavex.iifchimeddocket.ui.frag.followup;

/**
 * Antenatal care (ANC) follow-up page.
 */
public class ANCFrag extends FollowUpPageFrag {
}
