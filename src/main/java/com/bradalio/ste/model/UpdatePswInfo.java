/*
 * An answer with only the shared status fields and no result.
 */
package com.bradalio.ste.model;

public class UpdatePswInfo extends BaseInfo {
}
