/* Stand-in for com.oppwa.mobile.connect.provider.ThreeDSWorkflowListener of the OPPWA (HyperPay) mobile SDK, which no registry serves. */
package com.oppwa.mobile.connect.provider;

import android.app.Activity;

import com.oppwa.mobile.connect.threeds.OppThreeDSConfig;

/**
 * Supplies what the 3-D Secure steps of a card transaction need.
 */
public interface ThreeDSWorkflowListener {

    /**
     * The activity a challenge screen is shown over.
     */
    Activity onThreeDSChallengeRequired();

    /**
     * The 3-D Secure settings used for a card transaction.
     */
    OppThreeDSConfig onThreeDSConfigRequired();
}
