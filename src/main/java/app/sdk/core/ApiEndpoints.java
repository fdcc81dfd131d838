/*
 * Holds the server base address, request paths and type tags for the access-center license,
 * template, adaptor and action calls. Each path begins with a slash and BASE_URL has none at its
 * end, so they join by plain concatenation.
 */
package app.sdk.core;

public class ApiEndpoints {

    public static final String BASE_URL ="https://license.vistapano.example:7080";

    public static final String LICENSE_VERIFY_PATH = "/AccessCenter/sdk/licenseVerify";
    public static final String PERMISSION_TYPE = "AuthiPermission";

    public static final String TEMPLATE_QUERY_PATH = "/AccessCenter/sdk/queryTemplate/";
    public static final String ADAPTOR_PATH = "/AccessCenter/sdk/adaptor/";
    public static final String ADAPTION_TYPE = "AuthAdaption";
    public static final String TEMPLATE_TYPE = "AuthTemplate";
    public static final String ACTION_PATH_ALT = "/AccessCenter/sdk/action";
    public static final String ACTION_PATH = "/AccessCenter/sdk/action";
}
