package hivestub;

import com.dallevex.mtp.dynamicconfig.protocol.GetConfigReq;
import com.dallevex.mtp.dynamicconfig.protocol.GetConfigRsp;

import java.util.HashMap;

/**
 * STAND-IN servant "dynamicconfigui" of {@link HiveServer}: a config query gets the app's dynamic
 * config params and experiments as the store holds them.
 */
public final class DynamicConfigServant {

    private final HiveStore store;

    DynamicConfigServant(HiveServer server) {
        this.store = server.store;
    }

    public GetConfigRsp getConfig(GetConfigReq req) {
        GetConfigRsp rsp = new GetConfigRsp();
        rsp.mpParams = new HashMap<>(store.dynamicParams);
        rsp.mpExperiment = new HashMap<>(store.experiments);
        return rsp;
    }
}
