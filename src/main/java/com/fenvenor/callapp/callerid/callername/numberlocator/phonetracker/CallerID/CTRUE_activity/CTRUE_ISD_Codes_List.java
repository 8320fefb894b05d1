package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

/**
 * Lists countries with their international dialling codes: the STD list's screen over another asset.
 */
public class CTRUE_ISD_Codes_List extends CTRUE_STD_Codes_List {
    public CTRUE_ISD_Codes_List() {
        assetName = "isd_codes.txt";
        titleId = R.string.isd_codes;
    }
}
