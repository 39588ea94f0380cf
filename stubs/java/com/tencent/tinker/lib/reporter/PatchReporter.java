// Stand-in for the Tinker hot-fix runtime (not served), which Bugly's Beta.installTinker() loads: no patch is ever applied.
package com.tencent.tinker.lib.reporter;

public interface PatchReporter {
}
