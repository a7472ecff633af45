INCLUDE = $(dir $(realpath $(shell which javac)))../include

test:
	javac -d target src/*/java/velmetor/*.java
	gcc -shared -fPIC -I$(INCLUDE) -I$(INCLUDE)/linux -o target/libspnxreader.so stubs/spnxreader.c
	SPNX_DEVICE=target/device java -ea -Djava.library.path=target -cp target velmetor.SpnxReaderTest
