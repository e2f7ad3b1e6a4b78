/*
 * Builds a ResultSource from the request spec, an optional upstream source built by parent, the
 * encoder's output and flags.
 */
package unnamed;

import java.util.Objects;

public final class ResultBuilder implements Builder {
	public DataSpec request;
	public PayloadEncoder encoder;
	public Database2 parent;
	public int flags;
	public boolean bypass;
	public DownloadErrorListener transform;

	@Override
	public final DataSource build() {
		SpecWrapper specWrapper;
		Database2 database2 = this.parent;
		DataSource dataSource = database2 != null ? database2.build() : null;
		int i = this.flags;
		DataSpec dataSpec = this.request;
		// Throws here if request was never set.
		dataSpec.getClass();
		// No SpecWrapper is made when bypass is set or parent yields no source. Otherwise the
		// wrapper takes transform's value when transform is set, else request.
		if (this.bypass || dataSource == null) {
			specWrapper = null;
		} else {
			DownloadErrorListener downloadErrorListener3 = this.transform;
			specWrapper = downloadErrorListener3 != null ? new SpecWrapper(Objects.requireNonNull((DataSpec) downloadErrorListener3.value)) : new SpecWrapper(dataSpec);
		}
		return new ResultSource(dataSpec, dataSource, this.encoder.encode(), specWrapper, i);
	}
}
