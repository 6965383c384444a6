package com.duowan.ark.util.ref.api;

/**
 * ui module only
 */
public interface IRefManagerEx {
}
