/*
 * Firebase component factory whose shared instances differ only in kind. Kind 0 builds the data
 * transport factory from the container, and any other kind builds the default heartbeat info, so
 * TRANSPORT makes the first and HEARTBEAT the second.
 */
package app.component.factory;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;

public final class ComponentFactories implements ComponentFactory {
  public static final ComponentFactories TRANSPORT = new ComponentFactories(0);
  public static final ComponentFactories HEARTBEAT = new ComponentFactories(1);

  public final int kind;

  public ComponentFactories(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object create(ComponentContainer container) {
    switch (kind) {
      case 0:
        return TransportRegistrar.createTransportFactory(container);
      default:
        return DefaultHeartBeatInfo.createHeartBeatInfo(container);
    }
  }
}
