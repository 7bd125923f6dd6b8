/*
 * Handles a country chosen in the country-code dialog. It shows the country name with its dialling
 * code on the register activity, stores the bare code in the activity's countryCode, and then
 * closes the dialog.
 */
package tv.master.user.register;

import com.dallevex.keke.ui.countrycodeselector.Country;

class CountryPickListener implements com.dallevex.keke.ui.countrycodeselector.CountryCodeSelectorDialog.OnCountrySelectedListener {
    final RegisterActivity activity;
    final com.dallevex.keke.ui.countrycodeselector.CountryCodeSelectorDialog countryDialog;

    CountryPickListener(final RegisterActivity activity, final com.dallevex.keke.ui.countrycodeselector.CountryCodeSelectorDialog countryDialog) {
        this.activity = activity;
        this.countryDialog = countryDialog;
    }

    @Override
    public void onCountrySelected(Country country) {
        // A country with code 86 gets a label ending in "(+86)", while countryCode holds just
        // "86".
        activity.countryCodeView.setText(country.getName() + "(+" + country.getCode() + ")");
        activity.countryCode = country.getCode();
        if (activity.countryCode.equals("86")) {
        }
        countryDialog.dismiss();
    }
}
