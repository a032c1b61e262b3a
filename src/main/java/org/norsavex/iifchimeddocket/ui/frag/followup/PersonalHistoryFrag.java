package org.norsavex.iifchimeddocket.ui.frag.followup;

/**
 * Personal history follow-up page.
 */
public class PersonalHistoryFrag extends FollowUpPageFrag {
}
