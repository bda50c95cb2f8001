// Stand-in for the QR scanner library's QrConfig: the scanner is a camera device with a decoder,
// which is not rebuilt here. It holds no options, as the app sets none.
package cn.bertsir.zbar;

public class QrConfig {

  public static class Builder {

    public QrConfig create() {
      return new QrConfig();
    }
  }
}
