// Stand-in for the Umeng update SDK: update details (never filled: there is no update).
package com.umeng.update;

public class UpdateResponse {
}
