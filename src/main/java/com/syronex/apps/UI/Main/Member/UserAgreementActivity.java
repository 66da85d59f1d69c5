package com.syronex.apps.UI.Main.Member;

/**
 * The account-setting row's agreement screen: the same screen as PrivacyActivity.
 */
public class UserAgreementActivity extends PrivacyActivity {
}
