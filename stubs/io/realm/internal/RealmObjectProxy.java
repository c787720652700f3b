package io.realm.internal;

import io.realm.ProxyState;

/** Stand-in for the database library: what every generated proxy implements. */
public interface RealmObjectProxy {
  /** Binds the proxy to the current object context. */
  void realm$injectObjectContext();

  /** The proxy's state. */
  ProxyState<?> realmGet$proxyState();
}
