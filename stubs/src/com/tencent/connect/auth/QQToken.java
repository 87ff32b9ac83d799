// Stand-in for the QQ SDK's QQToken: the login token a Tencent instance holds (none here: no QQ login).
package com.tencent.connect.auth;

public class QQToken {
}
