package org.norsavex.iifchimeddocket.pojo;

/**
 * One choice of a multi-choice list, as SpinnerListener hands the selection on.
 */
public class KeyPairBoolData {
}
