// Stand-in for the WeChat SDK's request base (com.tencent.mm.sdk.modelbase.BaseReq, not served).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
