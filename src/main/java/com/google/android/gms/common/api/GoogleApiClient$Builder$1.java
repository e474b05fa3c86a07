/*
 * Deferred task: when run, it passes zzlp.zzb of the builder's zzaaL and the captured client to
 * the builder's access$2600, but skips this when zzaaL is finishing.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.internal.zzlp;

class GoogleApiClient$Builder$1
  implements Runnable
{
  final GoogleApiClient$Builder builder;
  final GoogleApiClient client;
  
  GoogleApiClient$Builder$1(GoogleApiClient$Builder paramBuilder, GoogleApiClient paramGoogleApiClient)
  {
    this.builder = paramBuilder;
    this.client = paramGoogleApiClient;
  }
  
  @Override
  public void run()
  {
    // If either check fails, run returns without doing anything.
    if ((!this.builder.zzaaL.isFinishing()) && (!this.builder.zzaaL.f().e())) {
      GoogleApiClient$Builder.access$2600(this.builder, zzlp.zzb(this.builder.zzaaL), this.client);
    }
  }
}
