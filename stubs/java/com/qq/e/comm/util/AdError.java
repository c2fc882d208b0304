// Stand-in for the GDT (Tencent) ad SDK's AdError (com.qq.e.comm.util), which no registry serves.
// Written for this project: the error the SDK's callbacks name; the stand-in reports none, and the
// project reads nothing from it.
package com.qq.e.comm.util;

public class AdError {
}
