package org.norsavex.iifchimeddocket.ui.frag.followup;

/**
 * Current pregnancy details follow-up page.
 */
public class CurrPregDetailsFrag extends FollowUpPageFrag {
}
