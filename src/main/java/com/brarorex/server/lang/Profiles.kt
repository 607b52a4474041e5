/*
 * Names the deployment profile strings and tests whether given active profile names contain one,
 * by exact case-sensitive equality.
 */
package com.brarorex.server.lang

import org.apache.commons.lang.ArrayUtils

object Profiles {

    const val DEVELOPMENT = "development"
    const val PRODUCTION = "production"
    const val APP_SERVER = "applicationServer"
    const val SITE_SERVER = "siteServer"
    const val TEST = "test"

    /**
     * An empty argument list yields false, and several checks can be true for the same input.
     */
    @JvmStatic
    fun isAppServer(vararg activeProfiles: String) = ArrayUtils.contains(activeProfiles, APP_SERVER)

    @JvmStatic
    fun isTest(vararg activeProfiles: String) = ArrayUtils.contains(activeProfiles, TEST)

    @JvmStatic
    fun isProduction(vararg activeProfiles: String) = ArrayUtils.contains(activeProfiles, PRODUCTION)

    @JvmStatic
    fun isDevelopment(vararg activeProfiles: String) = ArrayUtils.contains(activeProfiles, DEVELOPMENT)

}
