/*
 * Receives web page load events across a process boundary through Binder. Each incoming
 * transaction reaches Stub.onTransact, which checks the interface token, reads the arguments in
 * the order the sender wrote them, and forwards them to one of five callbacks that subclasses
 * implement. The sender must use the same descriptor and transaction codes, or its calls reach the
 * wrong callback or fall through to the default Binder handling.
 */
package com.dallevex.hybrid.webview;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWebViewLoadListenerAIDL extends IInterface {
    abstract class Stub extends Binder implements IWebViewLoadListenerAIDL {
        /**
         * Interface token: enforceInterface rejects any parcel written under a different
         * descriptor, and INTERFACE_TRANSACTION replies with it.
         */
        private static final String DESCRIPTOR = "com.dallevex.hybrid.webview.IWebViewLoadListenerAIDL";

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object directly when
            // caller and stub share a process, so no marshalling happens in that case.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without invoking any callback.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onPageLoad: {
                    // Throws SecurityException when the caller wrote a different token, so no
                    // callback runs for a mismatched interface.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onPageLoad(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDomContentLoaded: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onDomContentLoaded(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProgressChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onProgressChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPageFinished: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onPageFinished(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceivedError: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Arguments are read as int, string, string; a sender writing them in another
                    // order would hand shifted values to onReceivedError.
                    _arg0 = data.readInt();

                    String _arg1;
                    _arg1 = data.readString();

                    String _arg2;
                    _arg2 = data.readString();
                    this.onReceivedError(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unrecognised codes go to Binder's default handling, which covers framework codes
            // such as dump and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order, onPageLoad at +0
         * through onReceivedError at +4; a sender using other numbers would invoke the wrong
         * callback.
         */
        static final int TRANSACTION_onPageLoad = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onDomContentLoaded = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onProgressChanged = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onPageFinished = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onReceivedError = (IBinder.FIRST_CALL_TRANSACTION + 4);
    }

    void onPageLoad(String url) throws RemoteException;

    void onDomContentLoaded(String url) throws RemoteException;

    void onProgressChanged(int newProgress) throws RemoteException;

    void onPageFinished(String url) throws RemoteException;

    void onReceivedError(int errorCode, String desc, String url) throws RemoteException;
}
