/*
 * Callback that hands a newly received init response to its dependents.
 */
package com.ironsource.analyticssdk;

import com.ironsource.analyticssdk.model.*;

public interface ISAnalyticsInitResponseParamsListener {
    void updateInitResponse(InitResponse initResponse);
}
