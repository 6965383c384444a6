/*
 * Wraps either a hardware or a software video decoder, picked when the object is built, and sends
 * each call to whichever one exists, checking hardware first. One integer state gates use: it is 0
 * after construction, 1 once openDecoder or restartDecoder succeeds, and -1 after closeDecoder.
 * The usual order is to open with dimensions and optional extra data, feed frames through
 * decodeFrame, decodeRenderFrame or offer, tune the hardware path with string-keyed options, and
 * finish with closeDecoder. Failures come back as negative codes: -1002 for a wrong state and
 * -1007 when no decoder was created.
 */
package com.hy.androidcodec;

import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;

public class HYDecoderWrapper
{
    private static final String TAG = "HYDecoderWrapper";
    private HYAndroidHardDecoder mHWDecoder;
    private HYAndroidSoftDecoder mSFDecoder;
    /**
     * Only decodeFrame requires the value 1; openDecoder, restartDecoder and setDecoderOption
     * refuse only negative values, and decodeRenderFrame, offer, drain and Flush never read it.
     */
    private int mDecoderState;

    /**
     * A useType other than 2 or 0, for example 1, creates neither decoder, so the state still
     * starts at 0 but later decode and open calls return -1007 or do nothing.
     */
    public HYDecoderWrapper(int useType, int codecID)
    {
        HYCodecLog.debug(TAG, "new HYDecoderWrapper type:" + useType + ", codecID:" + codecID);

        // 2: hardware decoder, 0: software decoder
        if (useType == 2)
        {
            mHWDecoder = new HYAndroidHardDecoder(codecID);
        }
        else if (useType == 0)
        {
            mSFDecoder = new HYAndroidSoftDecoder(codecID);
        }
        mDecoderState = 0;
    }

    /**
     * Static, so it switches logging for every wrapper instance and for the software decoder class
     * as well.
     */
    public static void setLogDebug(boolean _debug)
    {
        HYCodecLog.setDebug(_debug);
        HYAndroidSoftDecoder.setLogDebug(_debug);
    }

    /**
     * Needs no state check and always returns 0, even when no decoder exists and nothing is
     * flushed.
     */
    public int Flush()
    {
        if(mHWDecoder != null)
            mHWDecoder.flush();
        else if(mSFDecoder!=null)
            mSFDecoder.flush();
        return 0;
    }

    public int asyncDecodeFrame(byte[] _data, int _size, long dts, byte[] _outPic)
    {
        int ret;
        ret = decodeFrame(_data, _size, dts, _outPic);

        return ret;
    }

    /**
     * The state is set to -1 first, and nothing later sets it back, so a closed wrapper stays
     * closed: open, restart and setDecoderOption then return -1002 and decodeFrame returns -1002.
     * Always returns 0.
     */
    public int closeDecoder()
    {
        HYCodecLog.debug(TAG, "closeDecoder");
        int ret = 0;
        mDecoderState = -1;

        if (mHWDecoder != null)
        {
            mHWDecoder.release();
        }
        else if (mSFDecoder != null)
        {
            mSFDecoder.release();
        }
        mHWDecoder = null;
        mSFDecoder = null;

        return ret;
    }

    /**
     * On the hardware path the non-negative result of decode is used as the output buffer handle,
     * both to fetch the buffer and to release it, and that same value is returned; negative
     * results pass through unchanged.
     */
    public int decodeFrame(byte[] _data, int _size, long dts, byte[] _outPic)
    {
        int ret;

        if (mDecoderState < 1)
        {
            return -1002;
        }

        if (mHWDecoder != null)
        {
            ret = mHWDecoder.decode(_data, _size, dts);
            if (ret < 0)
            {
                return ret;
            }
            else
            {
                ByteBuffer buffer = mHWDecoder.getOutputBuffer(ret );
                if ( buffer != null )
                {
                    // Counts only the unread bytes; for example, position 200 and limit 1000 give
                    // 800.
                    int size = buffer.limit() - buffer.position();
                    if ( _outPic != null )
                    {
                        // Copies at most the remaining bytes, so a larger _outPic is only
                        // partly filled.
                        buffer.get(_outPic, 0, Math.min(size, _outPic.length));
                    }
                    else
                    {
                        byte[] data = new byte[size];
                        buffer.get(data);
                    }
                }
                // After using, release the ByteBuffer
                mHWDecoder.releaseBuffer( ret );
            }
        }
        else if (mSFDecoder != null)
        {
            int decRet = mSFDecoder.decode(_data, _size, dts);
            // The software decoder's 0 is mapped to 1, and any other result, including negative
            // ones, is mapped to 0, so this path never returns a negative code.
            if (decRet == 0)
            {
                ret = 1;
            }
            else
            {
                ret = 0;
            }
        }
        else
        {
            HYCodecLog.error(TAG, "No Available Decoder");
            ret = -1007;
        }

        return ret;
    }

    /**
     * Unlike decodeFrame, this does not check the state, so it can run before openDecoder. The
     * hardware result is passed through as is, while the software result uses the same 0-to-1
     * mapping.
     */
    public int decodeRenderFrame(byte[] _data, int _size, long dts)
    {
        int ret;

        if (mHWDecoder != null)
        {
            ret = mHWDecoder.decodeRender(_data, _size, dts);
        }
        else if (mSFDecoder != null)
        {
            int decRet = mSFDecoder.decode(_data, _size, dts);
            if (decRet == 0)
            {
                ret = 1;
            }
            else
            {
                ret = 0;
            }
        }
        else
        {
            HYCodecLog.error(TAG, "No Available Decoder");
            ret = -1007;
        }

        return ret;
    }

    /**
     * Only the hardware decoder can drain; with the software decoder or no decoder this returns
     * -1.
     */
    public int drain(long timeout)
    {
        int ret = -1;

        if (mHWDecoder != null )
        {
            ret = mHWDecoder.drain(timeout);
        }

        return ret;
    }

    /**
     * Names are matched without regard to case. Unknown names, or a name whose decoder is absent,
     * give null, and only "outputPics" is answered by the software decoder. A null _name throws
     * NullPointerException.
     */
    public Object getDecoderOption(String _name)
    {
        Object value = null;

        if (_name.equalsIgnoreCase("outputFormat"))
        {
            if (mHWDecoder != null )
            {
                value = mHWDecoder.getOutputFormat();
            }
        } else if (_name.equalsIgnoreCase("renderPts"))
        {
            if (mHWDecoder != null)
            {
                value = mHWDecoder.getRenderPts();
            }
        } else if (_name.equalsIgnoreCase("outputPics"))
        {
            if (mSFDecoder != null)
            {
                value = mSFDecoder.getOutPicture();
            }
        } else if (_name.equalsIgnoreCase("DecodeDelay"))
        {
            if (mHWDecoder != null)
            {
                value = mHWDecoder.getDecodeDelay();
            }
        } else if (_name.equalsIgnoreCase("MaxDecodeDelay"))
        {
            if (mHWDecoder != null)
            {
                value = mHWDecoder.getMaxDecodeDelay();
            }
        } else if (_name.equalsIgnoreCase("AvgDecodeDelay"))
        {
            if (mHWDecoder != null)
            {
                value = mHWDecoder.getAvgDecodeDelay();
            }
        }

        return value;
    }

    /**
     * Reads only its arguments and never this wrapper's decoders, so it can be called before or
     * after open.
     */
    public boolean isFormatSupported(int _useType, int _codecID)
    {
        boolean ret = false;
        // codec 200: H.264, 201: HEVC
        if ( _useType == 2)
        {
            String mime = "";
            if (_codecID == 200)
            {
                mime = MediaFormat.MIMETYPE_VIDEO_AVC;
            }
            else if (_codecID == 201)
            {
                mime = MediaFormat.MIMETYPE_VIDEO_HEVC;
            }
            ret = HYAndroidHardDecoder.isCodecSupported(mime);
        }
        else if ( _useType == 0)
        {
            // The software path accepts exactly the two codec IDs 200 and 201 and rejects every
            // other useType.
            ret = (_codecID == 200 ||
                   _codecID == 201);
        }

        return ret;
    }

    public boolean isWorkState()
    {
        boolean workState = false;

        // True only for state 1, so both a fresh wrapper (0) and a closed one (-1) report false.
        workState = mDecoderState == 1? true : false;

        return workState;
    }

    /**
     * Hardware only, with no state check; both the presentation time and the dts are passed on.
     * Returns -1 when there is no hardware decoder.
     */
    public int offer( byte[] data, int size, long timeUs, long dts )
    {
        int ret = -1;

        if (mHWDecoder != null )
        {
            ret = mHWDecoder.offer( data, size, timeUs, dts );
        }

        return ret;
    }

    /**
     * On hardware the state becomes 1 only when startDecoder returns 0, and extra data is applied
     * only after that. Otherwise the state stays where it was and the failing code is returned.
     */
    public int openDecoder(int _videoWidth, int _videoHeight, byte[] _extraData)
    {
        int ret;
        HYCodecLog.debug(TAG, "openDecoder");

        if (mDecoderState < 0)
        {
            return -1002;
        }

        if (mHWDecoder != null)
        {
            ret = mHWDecoder.startDecoder(_videoWidth, _videoHeight);
            if (ret == 0)
            {
                mDecoderState = 1;
                if ( _extraData != null )
                {
                    mHWDecoder.setExtraHeader(_extraData, 5000);
                }
            }
        }
        else if (mSFDecoder != null)
        {
            // The length is read here, so the software path needs a non-null _extraData or it
            // throws NullPointerException. It reports 0 whatever the software open did.
            mSFDecoder.openDecoder(_extraData, _extraData.length);
            mDecoderState = 1;
            ret = 0;
        }
        else
        {
            HYCodecLog.error(TAG, "No Available Decoder");
            ret = -1007;
        }

        return ret;
    }

    /**
     * The software path sets the state to 1 and returns 0 without checking the result of its
     * restart. When neither decoder exists, this returns 0 and leaves the state unchanged.
     */
    public int restartDecoder(int codecID, int _mode, int _videoWidth, byte[] _extraData)
    {
        int ret = 0;

        HYCodecLog.debug(TAG, "restartDecoder");

        if (mDecoderState < 0)
        {
            return -1002;
        }

        if (mHWDecoder != null)
        {
            ret = mHWDecoder.restartDecoder(codecID, _mode, _videoWidth);
            if (ret == 0)
            {
                mDecoderState = 1;
                if ( _extraData != null )
                {
                    mHWDecoder.setExtraHeader(_extraData, 5000);
                }
            }
        }
        else if (mSFDecoder != null)
        {
            mSFDecoder.restartDecoder( codecID, _extraData );
            mDecoderState = 1;
        }

        return ret;
    }

    /**
     * Only hardware-decoder options take effect, and only "extradata" returns the decoder's own
     * result. Every other name, including unknown names and values skipped because they are null,
     * returns 0.
     */
    public int setDecoderOption(String _name, Object _value)
    {
        if (mDecoderState < 0)
        {
            return -1002;
        }

        // SetSurface
        if (_name.equalsIgnoreCase("surface"))
        {
            // The cast runs before the decoder check, so a value that is not a Surface throws
            // ClassCastException even on the software path.
            Surface surface = (Surface) _value;
            if (mHWDecoder != null && surface != null)
            {
                mHWDecoder.setOutputSurface(surface);
            }
        }
        // extra header
        else if (_name.equalsIgnoreCase("extradata"))
        {
            if (mHWDecoder != null && _value != null)
            {
                return mHWDecoder.setExtraHeader((byte[]) _value, 5000);
            }
        }
        else if ( _name.equalsIgnoreCase("RenderMinPts"))
        {
            if (mHWDecoder != null && _value != null)
            {
                // The value must be a boxed Long; an Integer throws ClassCastException on
                // unboxing. The same holds for the Boolean, Float and Integer casts below.
                mHWDecoder.setVideoRenderMinPts((long) _value );
            }
        }
        else if (_name.equalsIgnoreCase("LowDelayMode"))
        {
            if (mHWDecoder != null && _value != null)
            {
                mHWDecoder.enableLowDelayMode((boolean) _value );
            }
        }
        else if (_name.equalsIgnoreCase("DequeTimeOut"))
        {
            if (mHWDecoder != null && _value != null)
            {
                mHWDecoder.setDequeTimeout((long) _value );
            }
        }
        else if (_name.equalsIgnoreCase("StreamID"))
        {
            if (mHWDecoder != null && _value != null)
            {
                long streamID = (long) _value;
                mHWDecoder.setStreamID( streamID );
            }
        }
        else if (_name.equalsIgnoreCase("RotateAngle"))
        {
            if (mHWDecoder != null && _value != null)
            {
                mHWDecoder.setRotateAngle((float) _value );
            }
        }
        else if (_name.equalsIgnoreCase("ColorFormate"))
        {
            if (mHWDecoder != null && _value != null)
            {
                mHWDecoder.setColorFormat( (int) _value );
            }
        }

        return 0;
    }
}
