// Stand-in for the sign-in service's session entity, handed to SocializeClientListener.onComplete.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
