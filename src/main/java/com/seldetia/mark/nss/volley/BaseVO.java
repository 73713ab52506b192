/*
 * Empty base type; response listeners receive results as it and cast them to concrete types.
 */
package com.seldetia.mark.nss.volley;

public class BaseVO {
}
