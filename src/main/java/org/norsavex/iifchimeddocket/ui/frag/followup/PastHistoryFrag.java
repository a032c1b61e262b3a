package org.norsavex.iifchimeddocket.ui.frag.followup;

/**
 * Past history follow-up page.
 */
public class PastHistoryFrag extends FollowUpPageFrag {
}
