// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): the answer of a Graph request.
package com.facebook;

/**
 * Empty here, unlike the SDK's, which holds the JSON answer and any error.
 */
public class GraphResponse {
}
